/*
 * Defines a one-argument procedure object that reads entries from the dictionary in its dictionary
 * field, using keys made by joining "l", "t" or "i" with the argument. The runtime calls match1 to
 * bind the argument and then apply1, and each checks the selector before acting. When the "l"
 * entry is not empty text, the "t" entry, the "i" entry and the argument go to a component method.
 * The "t" entry is then stored as a key in a global dictionary, with the "l" entry as its value.
 */
package com.cynetro.fadaevevgenij.falcen;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;

/**
 * Closure for one procedure that takes an id and reads keys built from it out of the dictionary
 * in its dictionary field.
 */
public class Screen1$frame0 extends ModuleBody {
  /**
   * Dictionary that every lookup reads from. If it holds a Package instance, the lookup signals an
   * Unbound Variable runtime error instead of reading.
   */
  public Object dictionary;
  /**
   * Selector 1 routes calls to the branches in apply1 and match1. 4097 is Kawa's packed arity (1 |
   * 1 << 12), meaning a minimum and maximum of one argument.
   */
  public final ModuleMethod procedure = new ModuleMethod(this, 1, null, 4097);

  @Override
  public Object apply1(ModuleMethod method, Object id) throws Throwable
  {
    // Any other selector falls through to the superclass at the end.
    if (method.selector == 1) {
      ModuleMethod lookupProc = runtime.yail$Mndictionary$Mnlookup;
      ModuleMethod joinProc = strings.string$Mnappend;
      // An unbound variable shows up as a Package instance and is reported as a runtime error
      boolean idUnbound = id instanceof Package;
      // Builds the check key, for example id 5 gives "l5".
      Object lKey = runtime.callYailPrimitive(joinProc,
          LList.list2("l",
          idUnbound
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : id), Screen1.frame0JoinLTypes, "join");
      // The field is read again before each use, so each lookup sees whatever value it holds at
      // that moment.
      Object dictForCheck = this.dictionary;
      // The block runs when the lookup result is not empty text, and any result from not other
      // than Boolean.FALSE counts as true. A missing key yields the non-empty default "not found",
      // so it also passes the check; only an empty-text value skips the block.
      if (runtime.callYailPrimitive(runtime.yail$Mnnot,
          LList.list1(runtime.callYailPrimitive(runtime.string$Mnempty$Qu,
          LList.list1(runtime.callYailPrimitive(lookupProc,
          LList.list3(lKey,
          dictForCheck instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : dictForCheck, "not found"), Screen1.frame0LookupLTypes, "dictionary lookup")), Screen1.frame0IsEmptyTypes,
          "is text empty?")), Screen1.frame0NotTypes, "not") != Boolean.FALSE) {
        Object tKey = runtime.callYailPrimitive(joinProc,
            LList.list2("t",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame0JoinTTypes, "join");
        Object dictForT = this.dictionary;
        // The "t" entry, defaulting to "not found", becomes the first argument of the component
        // call.
        Object tValue = runtime.callYailPrimitive(lookupProc,
            LList.list3(tKey,
            dictForT instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForT, "not found"), Screen1.frame0LookupTTypes, "dictionary lookup");
        Object iKey = runtime.callYailPrimitive(joinProc,
            LList.list2("i",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame0JoinITypes, "join");
        Object dictForI = this.dictionary;
        // The component method receives the "t" entry, the "i" entry (defaulting to "---") and the
        // argument itself, and its result is discarded.
        runtime.callComponentMethod(Screen1.componentSymbol, Screen1.componentMethodSymbol,
            LList.list3(tValue,
            runtime.callYailPrimitive(lookupProc,
            LList.list3(iKey,
            dictForI instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForI, "---"), Screen1.frame0LookupITypes, "dictionary lookup"),
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame0MethodTypes);
        Object pairTKey = runtime.callYailPrimitive(joinProc,
            LList.list2("t",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame0SetJoinTTypes, "join");
        Object dictForKey = this.dictionary;
        // The "t" entry is looked up a second time rather than reused from tValue, and this result
        // becomes the key stored in the global dictionary.
        Object pairKey = runtime.callYailPrimitive(lookupProc,
            LList.list3(pairTKey,
            dictForKey instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForKey, "not found"), Screen1.frame0SetLookupTTypes, "dictionary lookup");
        // The global dictionary to update is read from the form environment, with the null value
        // as the default.
        Object targetDictionary = runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.firstDictionarySymbol,
            runtime.$Stthe$Mnnull$Mnvalue$St);
        Object pairLKey = runtime.callYailPrimitive(joinProc,
            LList.list2("l",
            idUnbound
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.idVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : id), Screen1.frame0SetJoinLTypes, "join");
        Object dictForValue = this.dictionary;
        // Stores the "l" entry (defaulting to "---") under the "t" entry and returns whatever the
        // set primitive returns. Example: with l5 = "a" and t5 = "b", calling with 5 sets key "b"
        // to "a" in the global dictionary.
        return runtime.callYailPrimitive(runtime.yail$Mndictionary$Mnset$Mnpair,
            LList.list3(pairKey, targetDictionary,
            runtime.callYailPrimitive(lookupProc,
            LList.list3(pairLKey,
            dictForValue instanceof Package
            ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
            runtime.getDisplayRepresentation(Screen1.dictionaryVariableSymbol), " is not bound in the current context"),
            "Unbound Variable") : dictForValue, "---"), Screen1.frame0SetLookupLTypes, "dictionary lookup")), Screen1.frame0SetPairTypes,
            "set value for key in dictionary to value");
      }
      // An empty-text "l" entry leads here, so nothing is called or stored.
      return Values.empty;
    }
    return super.apply1(method, id);
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    if (proc.selector == 1)
    {
      // Saves the single argument for apply1 and records the procedure. The pc value of 1 selects
      // the one-argument path, and returning 0 reports a successful match.
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
    return super.match1(proc, value1, context);
  }
}
