/*
 * Reflects over every nested class of R and asserts that each field id has top byte 0x7f, that
 * each nested class keeps its own type byte, and that no id appears twice.
 */
package com.obnolin.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;

public class RTest {
  @Test
  public void idsHaveAppPackageOneTypeByteEachAndNoDuplicates() throws Exception {
    Map<Integer, String> typeOwner = new HashMap<>();
    Set<Integer> seen = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        String name = type.getSimpleName() + "." + f.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // putIfAbsent returns the class that first claimed this type byte; for example, 0x7f020001
        // yields type byte 0x02.
        String owner = typeOwner.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
        assertTrue(name + " has the type byte of " + owner, owner == null || owner.equals(type.getSimpleName()));
        assertTrue(name + " repeats an id", seen.add(id));
      }
    }
    // Fails if any nested class has no fields, because such a class never adds a type byte to the
    // map.
    assertEquals("type bytes", R.class.getDeclaredClasses().length, typeOwner.size());
  }
}
