package com.lornelio.malt.ui.attendance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentRecordMO;
import com.lornelio.malt.ui.attendance.adapter.GeneralStudentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tab of the day's pickup record (came, on leave, absent): the classes of its list, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class GeneralStudentFragmentTest {

    /** A day whose list for this tab is empty, loaded after one that had a class, shows no class. */
    @Test
    public void emptyDayAfterAFullOneShowsNoClass() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GeneralStudentFragment page = GeneralStudentFragment.newInstance(1, 0L);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Gson gson = new Gson();

        page.setData(gson.fromJson("{\"attendList\":[{\"grade\":{\"name\":\"大一班\"},\"attendGradeBabyTransferLogList\":[]}]}",
                StudentRecordMO.class), "1");
        GeneralStudentAdapter adapter = (GeneralStudentAdapter) ((RecyclerView) page.getView()
                .findViewById(R.id.swipe_target)).getAdapter();
        assertEquals(1, adapter.getData().size());

        page.setData(gson.fromJson("{\"attendList\":[]}", StudentRecordMO.class), "1");
        assertTrue(adapter.getData().isEmpty());
    }
}
