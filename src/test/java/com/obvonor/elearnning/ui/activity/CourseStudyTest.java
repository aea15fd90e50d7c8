/*
 * Follows a bought course through study and exam: the details of an owned course, starting study,
 * completing it only after each video has played through, and sitting the exam until it passes.
 * open builds the details screen with the extras the passed list sends and waits until the button
 * has text, which shows the course record has arrived. State checks read the backend's
 * personCourses entry by personCourseId. takeExam answers from the backend's study.json, so a test
 * chooses how many answers are right. Each test logs in first.
 */
package com.obvonor.elearnning.ui.activity;

import static com.obvonor.elearnning.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.TestSupport;
import com.obvonor.elearnning.ui.fragment.PassExamFragmentTest;
import com.obvonor.elearnning.widgets.CourseProgressDialog;

import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login();
    }

    /** Opens a bought course the way the passed list does, and waits for its record. */
    private CourseDetailsActivity open(int personCourseId) {
        // The course is looked up through the owned entry's courseId to fill in the extras.
        JsonObject course = backend.course(owned(personCourseId).get("courseId").getAsInt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("courseId", personCourseId)
                .putExtra("courseType", course.get("firstName").getAsString())
                .putExtra("courseName", course.get("courseName").getAsString())
                .putExtra("courseImg", "").putExtra("passStandard", course.get("passStandard").getAsInt());
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // The button stays empty until the course record loads, so its text marks the screen as
        // ready.
        await(() -> button(activity).getText().length() > 0);
        return activity;
    }

    private static Button button(Activity activity) {
        return activity.findViewById(R.id.btn);
    }

    private JsonObject owned(int personCourseId) {
        // Returns the first entry with this personCourseId; findFirst().get() throws if the user
        // does not own that id.
        return backend.personCourses.stream().filter(pc -> pc.get("personCourseId").getAsInt() == personCourseId).findFirst().get();
    }

    private String state(int personCourseId) {
        return owned(personCourseId).get("studyState").getAsString();
    }

    @Test
    public void detailsOfABoughtCourseShowPriceHoursStateAndTabs() {
        CourseDetailsActivity activity = open(101);
        assertEquals("数据分析基础", ((TextView) activity.findViewById(R.id.course_name_tv)).getText().toString());
        assertEquals("75", ((TextView) activity.findViewById(R.id.course_price_tv)).getText().toString());
        assertEquals("/3课时/135分钟", ((TextView) activity.findViewById(R.id.course_time_tv)).getText().toString());
        assertEquals("立即学习", button(activity).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.toolbar_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("课程简介", tabs.getTabAt(0).getText().toString());
        // The tab labels count two media items and one attachment for this course.
        assertEquals("音频/视频(2)", tabs.getTabAt(1).getText().toString());
        assertEquals("附件(1)", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void aPressWithoutACourseRecordDoesNothing() {
        // a course the user doesn't own: no record comes, whether the press is before or after the answer
        for (Class<? extends Activity> screen : Arrays.asList(CourseDetailsActivity.class, LearningCourseDetailsActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("courseId", 999);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            button(activity).performClick();
            // The text stays empty: with no record, the click neither changes state nor sets a
            // label.
            assertEquals("", button(activity).getText().toString());
        }
    }

    @Test
    public void startStudyMovesTheCourseToStudying() {
        CourseDetailsActivity activity = open(101);
        button(activity).performClick();
        // Starting study turns the button into the complete-study label and moves the backend
        // state to study_loading.
        await(() -> "完成学习".equals(button(activity).getText().toString()));
        assertEquals("study_loading", state(101));
    }

    @Test
    public void completeStudyNeedsEveryVideoPlayedToItsEnd() {
        CourseDetailsActivity activity = open(102);
        button(activity).performClick();
        // Completing too early brings up the progress dialog, which lists each video's progress.
        await(() -> ShadowDialog.getLatestDialog() instanceof CourseProgressDialog);
        LinearLayout lines = ShadowDialog.getLatestDialog().findViewById(R.id.progress_llt);
        assertEquals("第1讲.mp4当前完成进度40%", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals("第2讲.mp4当前完成进度0%", ((TextView) lines.getChildAt(1)).getText().toString());
        // Closing the dialog leaves the state unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_tv).performClick();
        assertEquals("study_loading", state(102));

        ((TabLayout) activity.findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is searched from the window root of the video player's view, which reaches the
        // media tab's list.
        RecyclerView videos = ((View) activity.findViewById(R.id.video_player)).getRootView().findViewById(R.id.rlv);
        for (int i = 0; i < 2; i++) {
            // The two videos last 120000 ms and 180000 ms; registering them with ShadowMediaPlayer
            // lets playback reach its end once the looper runs past the duration plus one second.
            int ms = 60000 * (i + 2);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example.com/course/12/" + (i + 1) + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(ms, 0));
            View row = videos.findViewHolderForAdapterPosition(i).itemView;
            row.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 1000));
            // A row shows 100% only after its video has ended.
            await(() -> "已学100%".equals(((TextView) row.findViewById(R.id.file_progress_tv)).getText().toString()));
        }
        button(activity).performClick();
        // With both videos at 100%, completing succeeds: the button turns into the take-exam label
        // and the state becomes waiting_exam.
        await(() -> "立即考试".equals(button(activity).getText().toString()));
        assertEquals("waiting_exam", state(102));
    }

    /** Answers the exam of a waiting course: the right option for the first `right` questions, a wrong one for the rest. */
    private Intent takeExam(CourseDetailsActivity details, int personCourseId, int right) {
        button(details).performClick();
        Intent toExam = shadowOf(details).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), toExam.getComponent().getClassName());
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, toExam).setup().get();
        LinearLayout questions = exam.findViewById(R.id.question_llt);
        // Six children: the code takes the radio groups at indices 1, 3 and 5, one for each of the
        // three questions.
        await(() -> questions.getChildCount() == 6);
        JsonObject study = backend.load("study.json", JsonObject.class);
        JsonArray answers = study.getAsJsonObject(owned(personCourseId).get("courseId").getAsString()).getAsJsonArray("questions");
        for (int i = 0; i < 3; i++) {
            int answer = answers.get(i).getAsJsonObject().get("answer").getAsInt();
            ((RadioGroup) questions.getChildAt(2 * i + 1)).getChildAt(i < right ? answer : (answer + 1) % 3).performClick();
        }
        exam.findViewById(R.id.submit_tv).performClick();
        // The exam screen finishes on submit with RESULT_OK whether the exam is passed or not, and
        // the caller reads its result intent.
        await(exam::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        return shadowOf(exam).getResultIntent();
    }

    @Test
    public void examPassedEndsTheCourseAndFailedLeavesItWaiting() {
        CourseDetailsActivity details = open(103);
        assertEquals("立即考试", button(details).getText().toString());
        // One right answer out of three scores 33 and fails; two right score 67 and pass.
        Intent failed = takeExam(details, 103, 1);
        assertEquals("考试未通过，得分33", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.getBooleanExtra("type", true));
        assertEquals("waiting_exam", state(103));

        Intent passed = takeExam(details, 103, 2);
        assertEquals("考试通过，得分67", ShadowToast.getTextOfLatestToast());
        assertEquals("end_pass", state(103));
        // The passing result is delivered to the details screen by hand, after which its button
        // shows the finished label.
        shadowOf(details).receiveResult(new Intent(details, ExamActivity.class), Activity.RESULT_OK, passed);
        await(() -> "已完成".equals(button(details).getText().toString()));

        // A main screen built after the pass is read through PassExamFragmentTest's helpers, and
        // its passed list holds three courses.
        RecyclerView passedList = PassExamFragmentTest.passedList(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> passedList.getAdapter().getItemCount() == 3);
        assertEquals("党史学习", PassExamFragmentTest.name(passedList, 0));
    }
}
