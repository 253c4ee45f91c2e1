// Stand-in for the YAIL runtime of the phone's app host, which no registry serves: a module whose
// primitives are ModuleMethods dispatched by selector, with only the members that Screen1 and its
// frames call. The form environment is two maps, one for components and one for global variables.
package com.google.youngandroid;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kawa.lib.strings;

public class runtime extends ModuleBody {
  public static final runtime $instance = new runtime();
  public static final ModuleMethod yail$Mnnot = new ModuleMethod($instance, 1, "yail-not", 4097);
  public static final ModuleMethod string$Mnempty$Qu = new ModuleMethod($instance, 2, "string-empty?", 4097);
  /** (key, dictionary, default): the value under the key, or the default when the key is absent. */
  public static final ModuleMethod yail$Mndictionary$Mnlookup = new ModuleMethod($instance, 3, "yail-dictionary-lookup", 12291);
  /** (key, dictionary, value): stores the value under the key. */
  public static final ModuleMethod yail$Mndictionary$Mnset$Mnpair = new ModuleMethod($instance, 4, "yail-dictionary-set-pair", 12291);
  /** (list, index from 1): the item; an index out of range is a runtime error. */
  public static final ModuleMethod yail$Mnlist$Mnget$Mnitem = new ModuleMethod($instance, 5, "yail-list-get-item", 8194);
  public static final Object $Stthe$Mnnull$Mnvalue$St = null;

  private static final Map<Object, Object> components = new HashMap<>();
  private static final Map<Object, Object> globals = new HashMap<>();

  /** What signalRuntimeError throws: the message, and the title it is shown under. */
  public static class YailRuntimeError extends RuntimeException {
    public final String title;

    YailRuntimeError(String message, String title)
    {
      super(message);
      this.title = title;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object applyN(ModuleMethod method, Object[] args) throws Throwable
  {
    switch (method.selector) {
      case 1:
        return Boolean.FALSE.equals(args[0]);
      case 2:
        return ((String) args[0]).isEmpty();
      case 3:
        Map<Object, Object> dictionary = (Map<Object, Object>) args[1];
        return dictionary.containsKey(args[0]) ? dictionary.get(args[0]) : args[2];
      case 4:
        ((Map<Object, Object>) args[1]).put(args[0], args[2]);
        return Values.empty;
      case 5:
        List<Object> list = (List<Object>) args[0];
        long n = ((Number) args[1]).longValue();
        if (n < 1 || n > list.size()) {
          return signalRuntimeError(strings.stringAppend("Select list item: there is no item ", n,
              " in a list of length ", list.size()), "Invalid list operation");
        }
        return list.get((int) n - 1);
      default:
        return super.applyN(method, args);
    }
  }

  public static Object callYailPrimitive(Object proc, Object args, Object types, Object name) throws Throwable
  {
    return ((Procedure) proc).applyN(coerceArgs(args, types, name));
  }

  /** Calls the method of that name on the component bound to componentName. */
  public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types) throws Throwable
  {
    Object component = components.get(componentName);
    if (component == null) {
      return signalRuntimeError(strings.stringAppend("There is no component named ", componentName), "Unknown component");
    }
    Object[] coerced = coerceArgs(args, types, methodName);
    for (Method method : component.getClass().getMethods()) {
      if (method.getName().equals(getDisplayRepresentation(methodName)) && method.getParameterCount() == coerced.length) {
        try {
          return method.invoke(component, coerced);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    return signalRuntimeError(strings.stringAppend(componentName, " has no method ", methodName), "Unknown method");
  }

  /**
   * Calls proc on each item of the list: match1 stores the item in a CallContext and answers 0,
   * then the call runs through apply1; any other answer is a runtime error.
   */
  public static Object yailForEach(Object proc, Object items) throws Throwable
  {
    ModuleMethod method = (ModuleMethod) proc;
    for (Object item : (List<?>) coerce(items, "list", "for each")) {
      CallContext context = new CallContext();
      if (method.match1(item, context) != 0) {
        signalRuntimeError(strings.stringAppend("The procedure given to for each can't take ", getDisplayRepresentation(item)),
            "Bad argument to for each");
      }
      context.runUntilValue();
    }
    return Values.empty;
  }

  public static void addToCurrentFormEnvironment(Object name, Object component)
  {
    components.put(name, component);
  }

  public static void addGlobalVarToCurrentFormEnvironment(Object name, Object value)
  {
    globals.put(name, value);
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Object name, Object defaultValue)
  {
    return globals.getOrDefault(name, defaultValue);
  }

  public static Object signalRuntimeError(Object message, Object title)
  {
    throw new YailRuntimeError(getDisplayRepresentation(message), getDisplayRepresentation(title));
  }

  /** A symbol's name, else the text of the value. */
  public static String getDisplayRepresentation(Object x)
  {
    return String.valueOf(x);
  }

  private static Object[] coerceArgs(Object args, Object types, Object operation)
  {
    List<?> values = (List<?>) args;
    List<?> typeList = (List<?>) types;
    Object[] coerced = new Object[values.size()];
    for (int i = 0; i < coerced.length; i++) {
      coerced[i] = coerce(values.get(i), typeList.get(i), operation);
    }
    return coerced;
  }

  /**
   * Coerces one argument to the type that its symbol names: text takes text, numbers and booleans;
   * number takes numbers and text that reads as one; key and any take everything.
   */
  private static Object coerce(Object arg, Object type, Object operation)
  {
    switch (getDisplayRepresentation(type)) {
      case "text":
        if (arg instanceof String || arg instanceof Number || arg instanceof Boolean) {
          return String.valueOf(arg);
        }
        break;
      case "number":
        if (arg instanceof Number) {
          return arg;
        }
        if (arg instanceof String) {
          try {
            return Long.valueOf(((String) arg).trim());
          } catch (NumberFormatException notWhole) {
            try {
              return Double.valueOf(((String) arg).trim());
            } catch (NumberFormatException notNumber) {
              break;
            }
          }
        }
        break;
      case "boolean":
        if (arg instanceof Boolean) {
          return arg;
        }
        break;
      case "dictionary":
        if (arg instanceof Map) {
          return arg;
        }
        break;
      case "list":
        if (arg instanceof List) {
          return arg;
        }
        break;
      case "key":
      case "any":
        return arg;
      default:
        break;
    }
    return signalRuntimeError(strings.stringAppend("The operation ", operation, " can't take ", arg, " as ", type),
        strings.stringAppend("Bad argument to ", operation));
  }
}
