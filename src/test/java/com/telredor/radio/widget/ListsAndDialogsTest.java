/*
 * Builds a bare themed activity and checks the list helpers and the dialogs of the widget package
 * on it. The first test wraps a three-row adapter in HeaderAndFooterRecyclerViewAdapter, adds and
 * removes views through RecyclerViewUtils, and reads the counts and span sizes back from the
 * adapter. The second test shows each dialog, clicks its button or presses back, and reads the
 * outcome from Robolectric's latest dialog.
 */
package com.telredor.radio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.recyclerview.ViewHolder;
import com.telredor.radio.module.recyclerview.interfaces.HeaderAndFooterRecyclerViewAdapter;
import com.telredor.radio.module.recyclerview.interfaces.HeaderSpanSizeLookup;
import com.telredor.radio.module.recyclerview.interfaces.RecyclerViewUtils;
import com.telredor.radio.widget.dialog.BaseDialog;
import com.telredor.radio.widget.dialog.DownLoadDialog;
import com.telredor.radio.widget.dialog.SwitchIndustryDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The header/footer list helpers and the dialogs of widget/, on their layouts and styles. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndDialogsTest {

    private Activity activity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set on the activity before setup() runs onCreate, so the views and dialogs
        // made on it resolve the app's styles.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void headersAndFootersWrapTheRowsAndComeOffAgain() {
        Activity activity = activity();
        // Three fixed rows, each a TextView labelled with its position.
        RecyclerView.Adapter<ViewHolder> rows = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(rows);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        View header = new TextView(activity);
        RecyclerViewUtils.setHeaderView(list, header);
        RecyclerViewUtils.setHeaderView(list, new TextView(activity));
        RecyclerViewUtils.setFooterView(list, new TextView(activity));
        // Three rows, one header and one footer make 5, so the second setHeaderView replaced the
        // first header instead of adding another.
        assertEquals(5, adapter.getItemCount());
        // With a span count of 3, position 0 is the header, positions 1 to 3 are rows and position
        // 4 is the footer; the header and footer take all 3 spans and a row takes 1.
        HeaderSpanSizeLookup spans = new HeaderSpanSizeLookup(adapter, 3);
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(3));
        assertEquals(3, spans.getSpanSize(4));

        // Removing the header leaves the footer in place.
        RecyclerViewUtils.removeHeaderView(list);
        assertEquals(0, adapter.getHeaderViewsCount());
        assertEquals(1, adapter.getFooterViewsCount());
        assertNull(adapter.getHeaderView());
    }

    @Test
    public void dialogsShowTheirLayoutAndCloseOnTheirButtons() {
        Activity activity = activity();
        // A one-element array lets the lambda record the button index; -1 means the listener never
        // ran.
        int[] which = {-1};
        SwitchIndustryDialog industry = SwitchIndustryDialog.getInstance().setActivity(activity)
                .setPositiveButton((dialog, w) -> which[0] = w);
        industry.show();
        assertTrue(industry.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The positive button is expected to report 1 and to dismiss the dialog.
        assertEquals(1, which[0]);
        assertFalse(industry.isShowing());

        LavaDescDialog desc = LavaDescDialog.getInstance().setActivity(activity).setTitle("关于").setMessage("说明");
        desc.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("说明", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        shown.findViewById(R.id.tv_close).performClick();
        assertFalse(desc.isShowing());

        // The back key leaves the download dialog up, so a later show() is no lost call.
        DownLoadDialog download = DownLoadDialog.create(activity);
        download.show();
        // Presses back on the dialog itself, as the user would.
        ShadowDialog.getLatestDialog().onBackPressed();
        download.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        BaseDialog base = new BaseDialog(activity) {
            @Override
            protected View body() {
                return new TextView(mContext);
            }
        };
        // setFillScreen returns the dialog, so show() chains on it.
        base.setFillScreen().show();
        Dialog frame = ShadowDialog.getLatestDialog();
        assertTrue(frame.isShowing());
        frame.findViewById(R.id.dialog_close).performClick();
        // Idles the main looper before the check, so that a dismiss posted by the close button has
        // run.
        ShadowLooper.idleMainLooper();
        assertFalse(frame.isShowing());
    }
}
