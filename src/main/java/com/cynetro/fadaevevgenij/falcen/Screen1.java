package com.cynetro.fadaevevgenij.falcen;

import com.google.appinventor.components.runtime.ListView;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The screen: its start binds the list component and the globals in the form environment, and its
 * handlers run the closures Screen1$frame0, Screen1$frame1 and Screen1$frame2 on each item.
 */
public class Screen1 {
  // The names that the unbound-variable errors show.
  public static final SimpleSymbol idVariableSymbol = new SimpleSymbol("id");
  public static final SimpleSymbol dictionaryVariableSymbol = new SimpleSymbol("dictionary");
  /**
   * The unbound-variable error for frame2's counter shows "index", as the test checks.
   */
  public static final SimpleSymbol counterVariableSymbol = new SimpleSymbol("index");

  public static final SimpleSymbol componentSymbol = new SimpleSymbol("ListView1");
  public static final SimpleSymbol componentMethodSymbol = new SimpleSymbol("AddItem");
  /**
   * The test and Host read these globals back through these same symbols, so a renamed symbol is a
   * different global.
   */
  public static final SimpleSymbol globalListSymbol = new SimpleSymbol("global list");
  public static final SimpleSymbol firstDictionarySymbol = new SimpleSymbol("global first dictionary");
  public static final SimpleSymbol secondDictionarySymbol = new SimpleSymbol("global second dictionary");
  public static final SimpleSymbol frame2ProcedureName = new SimpleSymbol("proc");
  /**
   * Kept as an Integer object, so AddOp's sum of it and a whole index stays whole.
   */
  public static final Object counterStep = 1;

  // One type symbol per argument of the call that each table goes with.
  static final SimpleSymbol textType = new SimpleSymbol("text");
  static final SimpleSymbol numberType = new SimpleSymbol("number");
  static final SimpleSymbol keyType = new SimpleSymbol("key");
  static final SimpleSymbol dictionaryType = new SimpleSymbol("dictionary");
  static final SimpleSymbol anyType = new SimpleSymbol("any");
  /**
   * Text coercion accepts numbers and booleans, so an id of 1 joins as "1".
   */
  static final LList joinTypes = LList.list2(textType, textType);
  // Both the dictionary lookup (key, dictionary, default) and the set (key, dictionary, value).
  static final LList keyDictionaryAnyTypes = LList.list3(keyType, dictionaryType, anyType);
  /**
   * A null value fails text coercion with a "Bad argument" error before the empty check runs.
   */
  static final LList isEmptyTypes = LList.list1(textType);
  /**
   * Boolean coercion lets only a Boolean through: no text or number stands in for true or false
   * here.
   */
  static final LList notTypes = LList.list1(new SimpleSymbol("boolean"));
  /**
   * The number coercion accepts numeric text, so "2" selects item 2. An index outside 1 to the
   * list's size is an "Invalid list operation" error.
   */
  static final LList selectTypes = LList.list2(new SimpleSymbol("list"), numberType);
  // The component method's (title, image, id) in frame0 and frame1.
  static final LList idMethodTypes = LList.list3(textType, textType, anyType);

  /**
   * Every name below shares the few tables above, so changing one table changes every call that
   * uses it.
   */
  public static final LList frame0JoinLTypes = joinTypes, frame0LookupLTypes = keyDictionaryAnyTypes,
      frame0IsEmptyTypes = isEmptyTypes, frame0NotTypes = notTypes, frame0JoinTTypes = joinTypes,
      frame0LookupTTypes = keyDictionaryAnyTypes, frame0JoinITypes = joinTypes, frame0LookupITypes = keyDictionaryAnyTypes,
      frame0MethodTypes = idMethodTypes, frame0SetJoinTTypes = joinTypes,
      frame0SetLookupTTypes = keyDictionaryAnyTypes, frame0SetJoinLTypes = joinTypes, frame0SetLookupLTypes = keyDictionaryAnyTypes,
      frame0SetPairTypes = keyDictionaryAnyTypes;

  public static final LList frame1JoinLTypes = joinTypes, frame1LookupLTypes = keyDictionaryAnyTypes,
      frame1IsEmptyTypes = isEmptyTypes, frame1NotTypes = notTypes, frame1JoinTTypes = joinTypes,
      frame1LookupTTypes = keyDictionaryAnyTypes, frame1JoinITypes = joinTypes, frame1LookupITypes = keyDictionaryAnyTypes,
      frame1MethodTypes = idMethodTypes, frame1SetJoinTTypes = joinTypes,
      frame1SetLookupTTypes = keyDictionaryAnyTypes, frame1SetJoinLTypes = joinTypes, frame1SetLookupLTypes = keyDictionaryAnyTypes,
      frame1SetPairTypes = keyDictionaryAnyTypes;

  /**
   * Unlike frame0 and frame1, frame2's component method takes a number id. A numeric text id
   * therefore reaches the component as a Long, and other text fails coercion.
   */
  public static final LList frame2JoinLTypes = joinTypes, frame2SelectLTypes = selectTypes,
      frame2LookupLTypes = keyDictionaryAnyTypes, frame2IsEmptyTypes = isEmptyTypes, frame2NotTypes = notTypes,
      frame2JoinTTypes = joinTypes, frame2SelectTTypes = selectTypes, frame2LookupTTypes = keyDictionaryAnyTypes,
      frame2JoinITypes = joinTypes, frame2SelectITypes = selectTypes, frame2LookupITypes = keyDictionaryAnyTypes,
      frame2MethodTypes = LList.list3(textType, textType, numberType), frame2SetJoinTTypes = joinTypes,
      frame2SetSelectTTypes = selectTypes, frame2SetLookupTTypes = keyDictionaryAnyTypes, frame2SetJoinLTypes = joinTypes,
      frame2SetSelectLTypes = selectTypes, frame2SetLookupLTypes = keyDictionaryAnyTypes, frame2SetPairTypes = keyDictionaryAnyTypes,
      frame2AddTypes = LList.list2(numberType, numberType);

  /**
   * Public, so the test can read the rows it shows.
   */
  public ListView ListView1;

  /** Binds the component, the empty global list and the two empty global dictionaries. */
  public void start()
  {
    // The runtime's form environment is static, so every Screen1 shares it. Calling start again
    // rebinds a fresh component and empties all three globals, and the last start wins.
    ListView1 = new ListView();
    runtime.addToCurrentFormEnvironment(componentSymbol, ListView1);
    runtime.addGlobalVarToCurrentFormEnvironment(globalListSymbol, new ArrayList<Object>());
    runtime.addGlobalVarToCurrentFormEnvironment(firstDictionarySymbol, new LinkedHashMap<Object, Object>());
    runtime.addGlobalVarToCurrentFormEnvironment(secondDictionarySymbol, new LinkedHashMap<Object, Object>());
  }

  /** Shows the items of the dictionary, one for each id of the list. */
  public Object handler1(Object items, Object ids) throws Throwable
  {
    Screen1$frame0 frame = new Screen1$frame0();
    // When this is not a dictionary, the lookup fails with "Bad argument to dictionary lookup".
    frame.dictionary = items;
    // ids must be a list, or the loop fails with "Bad argument to for each". Items run in order,
    // and an error stops the later ones while rows already added stay.
    return runtime.yailForEach(frame.procedure, ids);
  }

  /** The same as handler1, through Screen1$frame1. */
  public Object handler2(Object items, Object ids) throws Throwable
  {
    Screen1$frame1 frame = new Screen1$frame1();
    frame.dictionary = items;
    return runtime.yailForEach(frame.procedure, ids);
  }

  /** Makes the list of item dictionaries the global list and shows each of its items. */
  public Object handler3(Object itemList) throws Throwable
  {
    // Bound before the loop, because the loop reads the list back from this global.
    runtime.addGlobalVarToCurrentFormEnvironment(globalListSymbol, itemList);
    Screen1$frame2 frame = new Screen1$frame2();
    // Starts at 1, so handler3 shows ids 1, 2, ... by position. A skipped item still uses up its
    // number, so in the test Beta shows 2 after Alpha is skipped.
    frame.index = 1;
    return runtime.yailForEach(frame.procedure,
        runtime.lookupGlobalVarInCurrentFormEnvironment(globalListSymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
  }
}
