package idv.tsots.tcime.extended;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import idv.tsots.tcime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void opensWithDefaultTag() {
        ExtendedTCIMESettings settings = Robolectric.setupActivity(ExtendedTCIMESettings.class);
        ShadowLooper.idleMainLooper();
        ListView list = settings.findViewById(R.id.ListView01);
        assertEquals(1, list.getAdapter().getCount());
        System.out.println("menu " + shadowOf(settings).getOptionsMenu());
    }
}
