// Stand-in for the phone's list component, which no registry serves: it keeps its rows as text
// instead of drawing them, and prints each row as it comes.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public class ListView {
  /** The rows in the order they came, each "title | image | id". */
  public final List<String> rows = new ArrayList<>();

  public void AddItem(String title, String image, Object id)
  {
    String row = title + " | " + image + " | " + id;
    rows.add(row);
    System.out.println(row);
  }
}
