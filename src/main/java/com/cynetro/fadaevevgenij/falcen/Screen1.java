package com.cynetro.fadaevevgenij.falcen;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;

/**
 * The screen: its start binds the list component and the globals in the form environment, and its
 * handlers run the closures Screen1$frame0, Screen1$frame1 and Screen1$frame2 on each item.
 */
public class Screen1 {
  // The names that the unbound-variable errors show.
  public static final SimpleSymbol idVariableSymbol = new SimpleSymbol("id");
  public static final SimpleSymbol dictionaryVariableSymbol = new SimpleSymbol("index");
  public static final SimpleSymbol counterVariableSymbol = new SimpleSymbol("index");

  public static final SimpleSymbol componentSymbol = new SimpleSymbol("ListView1");
  public static final SimpleSymbol componentMethodSymbol = new SimpleSymbol("AddItem");
  public static final SimpleSymbol globalListSymbol = new SimpleSymbol("global list");
  public static final SimpleSymbol firstDictionarySymbol = new SimpleSymbol("global first dictionary");
  public static final SimpleSymbol secondDictionarySymbol = new SimpleSymbol("global second dictionary");
  public static final SimpleSymbol frame2ProcedureName = new SimpleSymbol("proc");
  public static final Object counterStep = 1;

  // One type symbol per argument of the call that each table goes with.
  static final SimpleSymbol textType = new SimpleSymbol("text");
  static final SimpleSymbol numberType = new SimpleSymbol("number");
  static final SimpleSymbol keyType = new SimpleSymbol("key");
  static final SimpleSymbol dictionaryType = new SimpleSymbol("dictionary");
  static final SimpleSymbol anyType = new SimpleSymbol("any");
  static final LList joinTypes = LList.list2(textType, textType);
  static final LList lookupTypes = LList.list3(keyType, dictionaryType, anyType);
  static final LList isEmptyTypes = LList.list1(textType);
  static final LList notTypes = LList.list1(new SimpleSymbol("boolean"));
  static final LList setPairTypes = LList.list3(keyType, dictionaryType, anyType);
  static final LList selectTypes = LList.list2(new SimpleSymbol("list"), numberType);

  public static final LList frame0JoinLTypes = joinTypes, frame0LookupLTypes = lookupTypes,
      frame0IsEmptyTypes = isEmptyTypes, frame0NotTypes = notTypes, frame0JoinTTypes = joinTypes,
      frame0LookupTTypes = lookupTypes, frame0JoinITypes = joinTypes, frame0LookupITypes = lookupTypes,
      frame0MethodTypes = LList.list3(textType, textType, anyType), frame0SetJoinTTypes = joinTypes,
      frame0SetLookupTTypes = lookupTypes, frame0SetJoinLTypes = joinTypes, frame0SetLookupLTypes = lookupTypes,
      frame0SetPairTypes = setPairTypes;

  public static final LList frame1JoinLTypes = joinTypes, frame1LookupLTypes = lookupTypes,
      frame1IsEmptyTypes = isEmptyTypes, frame1NotTypes = notTypes, frame1JoinTTypes = joinTypes,
      frame1LookupTTypes = lookupTypes, frame1JoinITypes = joinTypes, frame1LookupITypes = lookupTypes,
      frame1MethodTypes = LList.list3(textType, textType, anyType), frame1SetJoinTTypes = joinTypes,
      frame1SetLookupTTypes = lookupTypes, frame1SetJoinLTypes = joinTypes, frame1SetLookupLTypes = lookupTypes,
      frame1SetPairTypes = setPairTypes;

  public static final LList frame2JoinLTypes = joinTypes, frame2SelectLTypes = selectTypes,
      frame2LookupLTypes = lookupTypes, frame2IsEmptyTypes = isEmptyTypes, frame2NotTypes = notTypes,
      frame2JoinTTypes = joinTypes, frame2SelectTTypes = selectTypes, frame2LookupTTypes = lookupTypes,
      frame2JoinITypes = joinTypes, frame2SelectITypes = selectTypes, frame2LookupITypes = lookupTypes,
      frame2MethodTypes = LList.list3(textType, textType, numberType), frame2SetJoinTTypes = joinTypes,
      frame2SetSelectTTypes = selectTypes, frame2SetLookupTTypes = lookupTypes, frame2SetJoinLTypes = joinTypes,
      frame2SetSelectLTypes = selectTypes, frame2SetLookupLTypes = lookupTypes, frame2SetPairTypes = setPairTypes,
      frame2AddTypes = LList.list2(numberType, numberType);
}
