/*
 * Checks the course tab of MainActivity: its list of the account's courses pages on a load-more
 * pull and narrows to matching names as text is typed in the search box. Ten waiting courses are
 * added to the stub backend before the activity is built, so the first load already includes them.
 * The row and name helpers come from PassExamFragmentTest.
 */
package com.obvonor.elearnning.ui.fragment;

import static com.obvonor.elearnning.TestSupport.await;
import static com.obvonor.elearnning.ui.fragment.PassExamFragmentTest.name;
import static com.obvonor.elearnning.ui.fragment.PassExamFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {

    @Test
    public void myCourseListFiltersByNameAndPages() {
        Backend backend = TestSupport.backend();
        TestSupport.login();
        // Adds courses 1 to 10 as waiting-to-study entries for person 1001, with entry ids 201 to
        // 210.
        for (int i = 1; i <= 10; i++) {
            JsonObject pc = new JsonObject();
            pc.addProperty("personCourseId", 200 + i);
            pc.addProperty("courseId", i);
            pc.addProperty("personId", 1001);
            pc.addProperty("studyState", "waiting_study");
            backend.personCourses.add(pc);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("课程".equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        // Keeps the last MyCourseFragment found among the attached fragments; its view holds the
        // list and the search box.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            view = f instanceof MyCourseFragment ? f.getView() : view;
        }
        RecyclerView rlv = view.findViewById(R.id.rlv);
        await(() -> rlv.getAdapter().getItemCount() == 10);
        // Scrolls to the end so the load-more pull starts there.
        row(rlv, 9);
        TestSupport.pull((View) rlv.getParent(), false);
        // Fifteen in all, so the second page added five.
        await(() -> rlv.getAdapter().getItemCount() == 15);
        assertEquals("75学分", ((TextView) row(rlv, 0).findViewById(R.id.course_price_tv)).getText().toString());

        ((EditText) view.findViewById(R.id.search_edt)).setText("党");
        // Advances 300 ms so a search posted with a delay after the text change gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> rlv.getAdapter().getItemCount() == 2);
        // Only names containing the typed character remain, in the order the backend returns them.
        assertEquals("党史学习", name(rlv, 0));
        assertEquals("基层党建实务", name(rlv, 1));
    }
}
