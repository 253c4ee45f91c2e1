/*
 * Defines a one-argument procedure that walks a global list with a counter kept in the index
 * field. On each call it treats the list item at the counter as a dictionary and reads the keys
 * "l", "t" and "i" joined with the counter. When the "l" entry is not empty text, it passes the
 * "t" and "i" entries and the counter to a component method. It then stores the "t" entry as a
 * key, with the "l" entry as its value, in a global dictionary. The counter then advances, so
 * repeated calls step through successive positions and the order of calls matters. apply1 routes
 * selector 3 to showNextItem and returns no value.
 */
package com.cynetro.fadaevevgenij.falcen;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;

import kawa.lib.strings;

public class Screen1$frame2 extends ModuleBody {
  /**
   * The counter is used both as the list position and as the key suffix. If it holds a Package
   * instance, any use signals an Unbound Variable error.
   */
  public Object index;
  /**
   * Selector 3 carries a procedure name taken from Screen1. 4097 packs an arity of exactly one
   * argument.
   */
  public final ModuleMethod procedure = new ModuleMethod(this, 3, Screen1.frame2ProcedureName, 4097);

  public void showNextItem(Object arg) throws Throwable
  {
    ModuleMethod lookupProc = runtime.yail$Mndictionary$Mnlookup;
    ModuleMethod joinProc = strings.string$Mnappend;
    // An unbound variable shows up as a Package instance and is reported as a runtime error
    Object indexForLKey = this.index;
    // Example: index 3 gives the key "l3", and the same 3 selects the list item that is searched.
    Object lKey = runtime.callYailPrimitive(joinProc,
        LList.list2("l",
        indexForLKey instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
        "Unbound Variable") : indexForLKey), Screen1.frame2JoinLTypes, "join");
    ModuleMethod selectItemProc = runtime.yail$Mnlist$Mnget$Mnitem;
    SimpleSymbol listSymbol = Screen1.globalListSymbol;
    // The global list is fetched again before each selection, with the null value as the default
    // when it is not defined.
    Object listForL = runtime.lookupGlobalVarInCurrentFormEnvironment(listSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
    Object indexForLItem = this.index;
    // Looks up the "l" key in the selected item, defaulting to "not found". That default is
    // non-empty, so a missing key still enters the block; only an empty-text value skips it.
    if (runtime.callYailPrimitive(runtime.yail$Mnnot,
        LList.list1(runtime.callYailPrimitive(runtime.string$Mnempty$Qu,
        LList.list1(runtime.callYailPrimitive(lookupProc,
        LList.list3(lKey,
        runtime.callYailPrimitive(selectItemProc,
        LList.list2(listForL,
        indexForLItem instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
        "Unbound Variable") : indexForLItem), Screen1.frame2SelectLTypes, "select list item"), "not found"), Screen1.frame2LookupLTypes,
        "dictionary lookup")), Screen1.frame2IsEmptyTypes, "is text empty?")), Screen1.frame2NotTypes, "not") != Boolean.FALSE) {
      Object indexForTKey = this.index;
      Object tKey = runtime.callYailPrimitive(joinProc,
          LList.list2("t",
          indexForTKey instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForTKey), Screen1.frame2JoinTTypes, "join");
      Object listForT = runtime.lookupGlobalVarInCurrentFormEnvironment(listSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object indexForTItem = this.index;
      // The "t" entry of the current item supplies the component call's first argument.
      Object tValue = runtime.callYailPrimitive(lookupProc,
          LList.list3(tKey,
          runtime.callYailPrimitive(selectItemProc,
          LList.list2(listForT,
          indexForTItem instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForTItem), Screen1.frame2SelectTTypes, "select list item"), "not found"), Screen1.frame2LookupTTypes,
          "dictionary lookup");
      Object indexForIKey = this.index;
      Object iKey = runtime.callYailPrimitive(joinProc,
          LList.list2("i",
          indexForIKey instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForIKey), Screen1.frame2JoinITypes, "join");
      Object listForI = runtime.lookupGlobalVarInCurrentFormEnvironment(listSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object indexForIItem = this.index;
      // Unlike the selector-1 and selector-2 procedures, this "i" lookup defaults to "not found"
      // instead of "---".
      Object iValue = runtime.callYailPrimitive(lookupProc,
          LList.list3(iKey,
          runtime.callYailPrimitive(selectItemProc,
          LList.list2(listForI,
          indexForIItem instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForIItem), Screen1.frame2SelectITypes, "select list item"), "not found"), Screen1.frame2LookupITypes,
          "dictionary lookup");
      Object indexForArgs = this.index;
      // Passes the "t" entry, the "i" entry and the counter, before the counter is advanced.
      runtime.callComponentMethod(Screen1.componentSymbol, Screen1.componentMethodSymbol,
          LList.list3(tValue, iValue,
          indexForArgs instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForArgs), Screen1.frame2MethodTypes);
      Object indexForSetTKey = this.index;
      Object pairTKey = runtime.callYailPrimitive(joinProc,
          LList.list2("t",
          indexForSetTKey instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForSetTKey), Screen1.frame2SetJoinTTypes, "join");
      Object listForPairKey = runtime.lookupGlobalVarInCurrentFormEnvironment(listSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object indexForSetTItem = this.index;
      // The item's "t" entry is read again, and this result becomes the key of the stored pair.
      Object pairKey = runtime.callYailPrimitive(lookupProc,
          LList.list3(pairTKey,
          runtime.callYailPrimitive(selectItemProc,
          LList.list2(listForPairKey,
          indexForSetTItem instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForSetTItem), Screen1.frame2SetSelectTTypes, "select list item"), "not found"), Screen1.frame2SetLookupTTypes,
          "dictionary lookup");
      // The target dictionary is read from the form environment under
      // Screen1.secondDictionarySymbol, with the null value as the default.
      Object targetDictionary = runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.secondDictionarySymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object indexForSetLKey = this.index;
      Object pairLKey = runtime.callYailPrimitive(joinProc,
          LList.list2("l",
          indexForSetLKey instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForSetLKey), Screen1.frame2SetJoinLTypes, "join");
      Object listForPairValue = runtime.lookupGlobalVarInCurrentFormEnvironment(listSymbol, runtime.$Stthe$Mnnull$Mnvalue$St);
      Object indexForSetLItem = this.index;
      // Stores the item's "l" entry under its "t" entry and drops the result, unlike the
      // selector-1 and selector-2 procedures, which return it.
      runtime.callYailPrimitive(runtime.yail$Mndictionary$Mnset$Mnpair,
          LList.list3(pairKey, targetDictionary,
          runtime.callYailPrimitive(lookupProc,
          LList.list3(pairLKey,
          runtime.callYailPrimitive(selectItemProc,
          LList.list2(listForPairValue,
          indexForSetLItem instanceof Package
          ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
          runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
          "Unbound Variable") : indexForSetLItem), Screen1.frame2SetSelectLTypes, "select list item"), "not found"), Screen1.frame2SetLookupLTypes,
          "dictionary lookup")), Screen1.frame2SetPairTypes, "set value for key in dictionary to value");
    }
    // The counter advances for every item, whether or not the check passed, so each call tests the
    // next item.
    Object indexForIncrement = this.index;
    // Adds Screen1.counterStep with YAIL's +, so the next call reads the following position and
    // keys.
    this.index = runtime.callYailPrimitive(AddOp.$Pl,
        LList.list2(indexForIncrement instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(Screen1.counterVariableSymbol), " is not bound in the current context"),
        "Unbound Variable") : indexForIncrement, Screen1.counterStep), Screen1.frame2AddTypes, "+");
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable
  {
    if (method.selector == 3)
    {
      // showNextItem works only through its side effects, so this selector always returns
      // Values.empty.
      showNextItem(arg);
      return Values.empty;
    }
    return super.apply1(method, arg);
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    if (proc.selector == 3)
    {
      // Saves the argument for apply1 and sets pc to 1 for the one-argument path. Returning 0
      // reports the match.
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    }
    return super.match1(proc, value1, context);
  }
}
