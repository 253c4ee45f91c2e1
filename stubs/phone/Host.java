// Stand-in for the phone that hosts the app: starts Screen1 and fires its three handlers on items
// typed as key=value pairs, e.g. t1=Alpha i1=alpha.png l1=https://alpha.example t2=Beta l2=...
package phone;

import com.cynetro.fadaevevgenij.falcen.Screen1;
import com.google.youngandroid.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Host {
  public static void main(String[] args) throws Throwable
  {
    Map<Object, Object> allPairs = new LinkedHashMap<>();
    List<Map<Object, Object>> items = new ArrayList<>();
    for (String arg : args) {
      String[] pair = arg.split("=", 2);
      int n = Integer.parseInt(pair[0].replaceAll("\\D", ""));
      allPairs.put(pair[0], pair[1]);
      while (items.size() < n) {
        items.add(new LinkedHashMap<>());
      }
      items.get(n - 1).put(pair[0], pair[1]);
    }
    List<Object> ids = new ArrayList<>();
    for (int id = 1; id <= items.size(); id++) {
      ids.add(id);
    }
    Screen1 screen = new Screen1();
    screen.start();
    System.out.println("handler 1:");
    screen.handler1(allPairs, ids);
    System.out.println("handler 2:");
    screen.handler2(allPairs, ids);
    System.out.println("handler 3:");
    screen.handler3(items);
    System.out.println("first dictionary: "
        + runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.firstDictionarySymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
    System.out.println("second dictionary: "
        + runtime.lookupGlobalVarInCurrentFormEnvironment(Screen1.secondDictionarySymbol, runtime.$Stthe$Mnnull$Mnvalue$St));
  }
}
