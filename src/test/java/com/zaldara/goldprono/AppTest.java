/*
 * Robolectric tests check that the app's label, launcher icons and theme use the expected
 * resources, and that every generated resource id maps back to its own name. Both tests read
 * through one Application and its Resources.
 */
package com.zaldara.goldprono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithLabelIconsAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("goldprono", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        String name = field.getName();
        // Style fields use underscores where the resource names use dots, so
        // Theme_App_SplashScreen is looked up as Theme.App.SplashScreen.
        if (type == R.style.class) name = name.replace('_', '.');
        String expected = "com.zaldara.goldprono:" + type.getSimpleName() + "/" + name;
        assertEquals(expected, res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // The count covers fields in every R subclass, so adding or removing any resource changes it
    // and fails here.
    assertEquals(59, count);
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    try (InputStream raw = res.openRawResource(R.raw.keep)) {
      // read returns the first byte as an int, which is compared with the code of '<'.
      assertEquals('<', raw.read());
    }
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // windowBackground resolves through the freshly applied splash style and must equal the
    // splashscreen_background color.
    TypedArray attrs = splash.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    assertEquals(res.getColor(R.color.splashscreen_background, null), attrs.getColor(0, 0));
    attrs.recycle();
  }
}
