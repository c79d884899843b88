package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The build's pieces meet: the app's Application starts, an activity inflates its layout through the
 * generated R with a support-library view, and the project's adapter fills it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void guideInflatesItsPagerThroughTheGeneratedR() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        assertTrue(guide.getApplication() instanceof Zc);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
