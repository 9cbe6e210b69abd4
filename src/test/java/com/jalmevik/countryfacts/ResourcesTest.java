/*
 * Checks that every int constant in R's nested classes except styleable resolves to a packaged
 * resource with the same type and name.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R.java against the resources that aapt packages. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void everyIdOfRJavaNamesTheSamePackagedResource() throws Exception {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    int checked = 0;
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        if (field.getType() == int.class && !type.getSimpleName().equals("styleable")) {
          String name = type.getSimpleName() + "/" + field.getName();
          int id = field.getInt(null);
          // Dots in resource names become underscores in R, so a style named A.B must match field
          // A_B.
          assertEquals(name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_'));
          checked++;
        }
      }
    }
    // The expected total changes whenever a resource is added or removed.
    assertEquals(644, checked);
  }
}
