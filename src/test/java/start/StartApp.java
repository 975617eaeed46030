package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app as the host does, from the launcher intent, or from the
 * activity, extras or fread:// link named by -Dstart.target / -Dstart.extras, lets the loopers run,
 * follows the activities it starts, and writes target/start.png and target/start-views.txt.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    String target = System.getProperty("start.target", "");
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Intent intent = launcher;
    if (!target.isEmpty() && !target.contains("://")) {
      intent = new Intent().setClassName(app, target);
    }
    for (String kv : System.getProperty("start.extras", "").split(",")) {
      int eq = kv.indexOf('=');
      if (eq > 0) {
        intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
      }
    }
    Activity top = follow(run(intent));
    if (target.contains("://")) {
      // a link is opened the way the app opens it: through its router, from the running app
      Class.forName("com.talnoria.baselib.routerService.Router")
          .getMethod("open", Context.class, String.class, androidx.core.util.Pair[].class)
          .invoke(null, top, target, new androidx.core.util.Pair[0]);
      top = follow(top);
    }
    File out = new File("target");
    out.mkdirs();
    View root = top.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    try (PrintWriter views = new PrintWriter(new File(out, "start-views.txt"), "UTF-8")) {
      views.println("activity " + top.getClass().getName());
      dump(root, "", views);
      if (dialog != null && dialog.isShowing()) {
        View d = dialog.getWindow().getDecorView();
        canvas.save();
        canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
        d.draw(canvas);
        canvas.restore();
        views.println("dialog " + dialog.getClass().getName());
        dump(d, "", views);
      }
    }
    try (FileOutputStream png = new FileOutputStream(new File(out, "start.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
  }

  private static Activity run(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  /** Starts, in turn, each activity that the top one has started. */
  private static Activity follow(Activity top) throws Exception {
    for (int i = 0; i < 5; i++) {
      Intent next = shadowOf(top).getNextStartedActivity();
      if (next == null || next.getComponent() == null) {
        break;
      }
      top = run(next);
    }
    return top;
  }

  /** Runs the main looper for the simulated seconds, letting the app's own threads post back. */
  private static void idle() throws InterruptedException {
    long steps = Long.getLong("start.seconds", 3L) * 10;
    for (int i = 0; i < steps; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
    }
  }

  private static void dump(View v, String indent, PrintWriter out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    String name = v.getId() > 0 && v.getResources() != null ? idName(v) : "";
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    out.println(indent + v.getClass().getSimpleName() + name + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), indent + "  ", out);
      }
    }
  }

  private static String idName(View v) {
    try {
      return " #" + v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
