package com.telredor.radio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnozo.core.bean.music.Music;
import com.telredor.radio.R;
import com.telredor.radio.module.common.bean.TitleBarDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-bound layouts through DataBindingUtil and the app's mapper, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateGivesTheBindingWithItsViewsAndIncludedTitleBar() {
        FragmentSetBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set, null, false);
        View root = binding.getRoot();
        assertSame(binding.exitTv, root.findViewById(R.id.exit_tv));
        assertSame(binding.flClear, root.findViewById(R.id.fl_clear));
        assertSame(binding.titleBar.ivPlayBack, root.findViewById(R.id.iv_PlayBack));
        assertSame(binding.titleBar.tvTitle, root.findViewById(R.id.tv_title));
    }

    @Test
    public void beanVariableShowsTheBeansText() {
        ItemPlayerListLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_player_list_layout, null, false);
        Music music = new Music();
        music.setTitle("Morning");
        music.setArtistName("Quartet");
        assertTrue(binding.setVariable(27, music));
        binding.executePendingBindings();
        View root = binding.getRoot();
        assertEquals("Morning", ((android.widget.TextView) root.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("Quartet", ((android.widget.TextView) root.findViewById(R.id.tv_artist_name)).getText().toString());
    }

    @Test
    public void observableDisplayChangeRebindsTheTitleBar() {
        IncludeTitleBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.include_title_bar, null, false);
        TitleBarDisplay display = new TitleBarDisplay();
        display.setTitle("设置");
        display.setShowTvTitle(true);
        binding.setDisplay(display);
        binding.executePendingBindings();
        assertEquals("设置", binding.tvTitle.getText().toString());
        assertEquals(View.GONE, binding.ivPlayBack.getVisibility());

        display.setTitle("我的");
        display.setShowPlayBack(true);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("我的", binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.ivPlayBack.getVisibility());
    }
}
