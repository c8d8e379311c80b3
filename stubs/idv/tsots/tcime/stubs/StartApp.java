/*
 * The start: plays the phone's part, with Robolectric as the Android host. It registers the
 * contacts stand-in, opens the settings screen as the launcher does, adds two texts through the
 * settings' own add-text dialog as a user would, then starts the keyboard on a text field as the
 * system does when the field takes focus. Each screen is written to a PNG under target/.
 * Run: mvn -q test -Dtest=StartApp
 */
package idv.tsots.tcime.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import idv.tsots.tcime.R;
import idv.tsots.tcime.extended.ExtendedTCIME;
import idv.tsots.tcime.extended.ExtendedTCIMESettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);

        Activity settings = Robolectric.buildActivity(ExtendedTCIMESettings.class).setup().get();
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.ImageButton).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment newText = (DialogFragment) settings.getFragmentManager().findFragmentByTag("newtextdialog");
        Dialog dialog = newText.getDialog();
        for (String text : new String[] {"See you at nine", "On my way home"}) {
            ((EditText) dialog.findViewById(R.id.et_tag_name)).setText(text);
            dialog.findViewById(R.id.bt_save).performClick();
            ShadowLooper.idleMainLooper();
        }
        dialog.findViewById(R.id.bt_exit).performClick();
        ShadowLooper.idleMainLooper();
        write(settings.getWindow().getDecorView(), "settings.png");

        EditText field = new EditText(settings);
        // Only bindInput goes through the input method interface. The system would also start
        // input there, which calls onStartInput, but here onCreateInputView and onStartInputView
        // are called directly.
        ExtendedTCIME ime = Robolectric.buildService(ExtendedTCIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(
                new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        View keyboard = ime.onCreateInputView();
        // This gets a blank EditorInfo, not the one the field filled in onCreateInputConnection,
        // which is the one the system passes.
        ime.onStartInputView(new EditorInfo(), false);
        // The system shows the keyboard in a window of its own at the bottom of the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The view goes into the settings activity's window, not the service's own input window.
        settings.getWindowManager().addView(keyboard, params);
        ShadowLooper.idleMainLooper();
        write(keyboard, "keyboard.png");
    }

    private static void write(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        view.draw(canvas);
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
