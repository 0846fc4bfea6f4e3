package com.brivitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

/**
 * The start command (README "Start"): does the host's part only. Starts the stand-in API server,
 * launches the manifest's launcher intent, runs the main looper, follows the activities started
 * and prints the view tree of the screen reached. The app's preferences (its saved login) are
 * kept in target/start-run between runs. With -Daccount= and -Dpassword= it types them into the
 * login screen, when that is where the app goes, and presses its button.
 * Run: mvn -o -q test -Dtest=StartRun [-Daccount=13800000000 -Dpassword=demo1234]
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    private static final File STATE = new File("target/start-run/prefs.properties");

    @BeforeClass
    public static void host() {
        System.out.println("stand-in server: http://127.0.0.1:" + TestHost.server().port());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        restorePrefs(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        String account = System.getProperty("account");
        while (intent != null) {
            screen = start(intent);
            int loginId = app.getResources().getIdentifier("user_login_account", "id", app.getPackageName());
            if (account != null && screen.findViewById(loginId) != null) {
                ((EditText) screen.findViewById(loginId)).setText(account);
                ((EditText) screen.findViewById(app.getResources().getIdentifier("user_login_password", "id", app.getPackageName())))
                        .setText(System.getProperty("password", ""));
                screen.findViewById(app.getResources().getIdentifier("user_login_btn", "id", app.getPackageName())).performClick();
                account = null;
            }
            intent = TestHost.await(() -> shadowOf(app).getNextStartedActivity());
        }
        System.out.println("== screen reached: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        print(screen.getWindow().getDecorView(), "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        }
        savePrefs(app);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== started: " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a framework id without a name
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            line.append(" \"").append(text).append('"');
            if (text.length() == 0 && hint != null) {
                line.append(" hint \"").append(hint).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void savePrefs(Application app) throws IOException {
        Properties saved = new Properties();
        String[] files = new File(app.getDataDir(), "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            String name = file.replace(".xml", "");
            for (Map.Entry<String, ?> e : app.getSharedPreferences(name, 0).getAll().entrySet()) {
                Object v = e.getValue();
                String value = v instanceof java.util.Set ? String.join("\u0001", (java.util.Set<String>) v) : String.valueOf(v);
                saved.setProperty(name + "/" + e.getKey(), v.getClass().getSimpleName() + ":" + value);
            }
        }
        STATE.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(STATE)) {
            saved.store(out, "app preferences kept by StartRun");
        }
    }

    private static void restorePrefs(Application app) throws IOException {
        if (!STATE.exists()) {
            return;
        }
        Properties saved = new Properties();
        try (FileReader in = new FileReader(STATE)) {
            saved.load(in);
        }
        for (String k : saved.stringPropertyNames()) {
            String name = k.substring(0, k.indexOf('/'));
            String key = k.substring(k.indexOf('/') + 1);
            String type = saved.getProperty(k).substring(0, saved.getProperty(k).indexOf(':'));
            String value = saved.getProperty(k).substring(type.length() + 1);
            SharedPreferences.Editor editor = app.getSharedPreferences(name, 0).edit();
            switch (type) {
                case "Integer": editor.putInt(key, Integer.parseInt(value)); break;
                case "Long": editor.putLong(key, Long.parseLong(value)); break;
                case "Float": editor.putFloat(key, Float.parseFloat(value)); break;
                case "Boolean": editor.putBoolean(key, Boolean.parseBoolean(value)); break;
                case "String": editor.putString(key, value); break;
                default: editor.putStringSet(key, new HashSet<>(Arrays.asList(value.split("\u0001"))));
            }
            editor.commit();
        }
    }
}
