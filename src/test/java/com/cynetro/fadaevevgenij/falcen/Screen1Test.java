package com.cynetro.fadaevevgenij.falcen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.youngandroid.runtime;

import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class Screen1Test {
  /**
   * A new Screen1 per test does not isolate state, because the form environment is static. The
   * start below resets it.
   */
  private final Screen1 screen = new Screen1();

  @Before
  public void start()
  {
    screen.start();
  }

  /**
   * Takes key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
   */
  private static Map<Object, Object> dict(String... keysAndValues)
  {
    Map<Object, Object> dictionary = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      dictionary.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return dictionary;
  }

  private static Object global(SimpleSymbol name)
  {
    // The null default makes an unset global read as null.
    return runtime.lookupGlobalVarInCurrentFormEnvironment(name, null);
  }

  // Item 2 has no "i" entry: frame0 and frame1 show "---" for it, frame2 "not found".
  private static final Map<Object, Object> items =
      dict("t1", "Alpha", "i1", "alpha.png", "l1", "https://alpha.example", "t2", "Beta", "l2", "https://beta.example");
  private static final Map<Object, Object> links = dict("Alpha", "https://alpha.example", "Beta", "https://beta.example");

  @Test
  public void handler1ShowsItemsByIdAndRecordsLinksInFirstDictionary() throws Throwable
  {
    screen.handler1(items, Arrays.asList(1, 2));
    // Item 2 has no "i1" style image entry, so its row shows "---".
    assertEquals(Arrays.asList("Alpha | alpha.png | 1", "Beta | --- | 2"), screen.ListView1.rows);
    assertEquals(links, global(Screen1.firstDictionarySymbol));
    assertEquals(dict(), global(Screen1.secondDictionarySymbol));
  }

  @Test
  public void handler2ShowsItemsByIdAndRecordsLinksInFirstDictionary() throws Throwable
  {
    screen.handler2(items, Arrays.asList(1, 2));
    assertEquals(Arrays.asList("Alpha | alpha.png | 1", "Beta | --- | 2"), screen.ListView1.rows);
    assertEquals(links, global(Screen1.firstDictionarySymbol));
  }

  @Test
  public void handler3ShowsGlobalListItemsAndRecordsLinksInSecondDictionary() throws Throwable
  {
    screen.handler3(Arrays.asList(dict("t1", "Alpha", "i1", "alpha.png", "l1", "https://alpha.example"),
        dict("t2", "Beta", "l2", "https://beta.example")));
    assertEquals(Arrays.asList("Alpha | alpha.png | 1", "Beta | not found | 2"), screen.ListView1.rows);
    assertEquals(links, global(Screen1.secondDictionarySymbol));
    assertEquals(dict(), global(Screen1.firstDictionarySymbol));
  }

  @Test
  public void emptyLinkSkipsTheItemAndLaterItemsStillShow() throws Throwable
  {
    // Alpha's link is "", so Alpha gets no row and no link. Beta still shows with id 2.
    screen.handler1(dict("t1", "Alpha", "l1", "", "t2", "Beta", "l2", "https://beta.example"), Arrays.asList(1, 2));
    assertEquals(Arrays.asList("Beta | --- | 2"), screen.ListView1.rows);
    assertEquals(dict("Beta", "https://beta.example"), global(Screen1.firstDictionarySymbol));

    // Resets the rows and both dictionaries before handler3 runs on the same screen.
    screen.start();
    screen.handler3(Arrays.asList(dict("t1", "Alpha", "l1", ""), dict("t2", "Beta", "l2", "https://beta.example")));
    assertEquals(Arrays.asList("Beta | not found | 2"), screen.ListView1.rows);
    assertEquals(dict("Beta", "https://beta.example"), global(Screen1.secondDictionarySymbol));
  }

  private static void assertUnbound(String variable, ThrowingRunnable call)
  {
    runtime.YailRuntimeError error = assertThrows(runtime.YailRuntimeError.class, call);
    assertEquals("The variable " + variable + " is not bound in the current context", error.getMessage());
    assertEquals("Unbound Variable", error.title);
  }

  @Test
  public void unboundVariablesAreRuntimeErrors()
  {
    // Each check below expects the "Unbound Variable" error naming the variable that holds this
    // value.
    Package unbound = String.class.getPackage();
    assertUnbound("id", () -> screen.handler1(items, Arrays.asList(unbound)));
    assertUnbound("dictionary", () -> screen.handler2(unbound, Arrays.asList(1)));
    Screen1$frame2 frame2 = new Screen1$frame2();
    frame2.index = unbound;
    // Drives frame2's procedure directly, because handler3 always sets index to 1.
    assertUnbound("index", () -> frame2.procedure.apply1(items));
  }

  @Test
  public void wrongArgumentTypeIsRuntimeErrorNamingTheOperation()
  {
    runtime.YailRuntimeError error =
        assertThrows(runtime.YailRuntimeError.class, () -> screen.handler1("not a dictionary", Arrays.asList(1)));
    // Only the title is checked; it names the operation taken from the type tables.
    assertEquals("Bad argument to dictionary lookup", error.title);
  }

  @Test
  public void framesRefuseAnotherFramesSelector()
  {
    Screen1$frame0 frame0 = new Screen1$frame0();
    Screen1$frame1 frame1 = new Screen1$frame1();
    Screen1$frame2 frame2 = new Screen1$frame2();
    // A nonzero answer means no match, which yailForEach reports as a runtime error.
    assertNotEquals(0, frame0.match1(frame1.procedure, 1, new CallContext()));
    assertNotEquals(0, frame2.match1(frame0.procedure, 1, new CallContext()));
    // A foreign selector falls through to ModuleBody's fallback, which throws.
    assertThrows(IllegalArgumentException.class, () -> frame1.apply1(frame2.procedure, 1));
    assertThrows(IllegalArgumentException.class, () -> frame2.apply1(frame0.procedure, 1));
  }
}
