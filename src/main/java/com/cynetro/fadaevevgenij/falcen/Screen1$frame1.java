/*
 * Defines a one-argument procedure, selector 2, that follows the same steps as Screen1$frame0, but
 * uses its own dictionary field and the frame1 type constants from Screen1. It joins "l", "t" and
 * "i" with the argument to make keys. If the "l" entry is not empty text, it calls the component
 * method with the "t" and "i" entries and the argument. It then stores the "t" entry as a key,
 * with the "l" entry as its value, in the global dictionary named by
 * Screen1.firstDictionarySymbol.
 */
package com.cynetro.fadaevevgenij.falcen;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;

public class Screen1$frame1 extends ModuleBody {
  /**
   * Source dictionary for every lookup. It is read again before each lookup, so a change made
   * during the component call affects the later lookups.
   */
  public Object dictionary;
  /**
   * 4097 packs an arity of exactly one argument, and selector 2 is the value that apply1 and
   * match1 test for.
   */
  public final ModuleMethod procedure = new ModuleMethod(this, 2, null, 4097);

  @Override
  public Object apply1(ModuleMethod method, Object id) throws Throwable
  {
    if (method.selector == 2) {
      ModuleMethod lookupProc = runtime.yail$Mndictionary$Mnlookup;
      ModuleMethod joinProc = strings.string$Mnappend;
      // An unbound variable shows up as a Package instance and is reported as a runtime error
      boolean idUnbound = id instanceof Package;
      // Example: id "x" gives the key "lx". An unbound id raises the error at each use, not just
      // once.
      Object lKey = runtime.callYailPrimitive(joinProc,
          LList.list2("l",
          idUnbound
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : id), Screen1.frame1JoinLTypes, "join");
      Object dictForCheck = this.dictionary;
      // A missing "l" key gives "not found", which is not empty, so the block still runs; only a
      // stored empty text skips it.
      if (runtime.callYailPrimitive(runtime.yail$Mnnot,
          LList.list1(runtime.callYailPrimitive(runtime.string$Mnempty$Qu,
          LList.list1(runtime.callYailPrimitive(lookupProc,
          LList.list3(lKey,
          dictForCheck instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : dictForCheck, "not found"), Screen1.frame1LookupLTypes, "dictionary lookup")), Screen1.frame1IsEmptyTypes,
          "is text empty?")), Screen1.frame1NotTypes, "not") != Boolean.FALSE) {
        Object tKey = runtime.callYailPrimitive(joinProc,
            LList.list2("t",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame1JoinTTypes, "join");
        Object dictForT = this.dictionary;
        // Looks up the "t" entry with "not found" as its default.
        Object tValue = runtime.callYailPrimitive(lookupProc,
            LList.list3(tKey,
            dictForT instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForT, "not found"), Screen1.frame1LookupTTypes, "dictionary lookup");
        Object iKey = runtime.callYailPrimitive(joinProc,
            LList.list2("i",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame1JoinITypes, "join");
        Object dictForI = this.dictionary;
        // The "i" lookup defaults to "---" rather than "not found". The component method's result
        // is not used.
        runtime.callComponentMethod(Screen1.componentSymbol, Screen1.componentMethodSymbol,
            LList.list3(tValue,
            runtime.callYailPrimitive(lookupProc,
            LList.list3(iKey,
            dictForI instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForI, "---"), Screen1.frame1LookupITypes, "dictionary lookup"),
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame1MethodTypes);
        Object pairTKey = runtime.callYailPrimitive(joinProc,
            LList.list2("t",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame1SetJoinTTypes, "join");
        Object dictForKey = this.dictionary;
        // The "t" entry is fetched again here and becomes the key of the new pair.
        Object pairKey = runtime.callYailPrimitive(lookupProc,
            LList.list3(pairTKey,
            dictForKey instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForKey, "not found"), Screen1.frame1SetLookupTTypes, "dictionary lookup");
        // The null value stands in when the global dictionary is not defined in the form
        // environment.
        Object targetDictionary = runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.firstDictionarySymbol,
            runtime.$Stthe$Mnnull$Mnvalue$St);
        Object pairLKey = runtime.callYailPrimitive(joinProc,
            LList.list2("l",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame1SetJoinLTypes, "join");
        Object dictForValue = this.dictionary;
        // Writes the pair into the global dictionary and returns the set primitive's result to the
        // caller.
        return runtime.callYailPrimitive(runtime.yail$Mndictionary$Mnset$Mnpair,
            LList.list3(pairKey, targetDictionary,
            runtime.callYailPrimitive(lookupProc,
            LList.list3(pairLKey,
            dictForValue instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForValue, "---"), Screen1.frame1SetLookupLTypes, "dictionary lookup")), Screen1.frame1SetPairTypes,
            "set value for key in dictionary to value");
      }
      // Returned when the "l" entry is empty text, with no call and no store made.
      return Values.empty;
    }
    return super.apply1(method, id);
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    if (proc.selector == 2)
    {
      // Binds the argument so that apply1 receives it as id, and 0 signals the match.
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
    return super.match1(proc, value1, context);
  }
}
