/*
 * Cache screen that shows the combined size of the activity's internal and external cache
 * directories and empties them on tap. The clear button deletes every entry inside both
 * directories, posts CleanCacheMsg and shows a toast. It then measures again, so the shown size
 * reflects what remains.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentCleanCacheBinding
import com.telredor.radio.message.user.CleanCacheMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.FileUtils
import com.ralnozo.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 清除缓存：应用缓存目录（在线播放的歌曲缓存、图片缓存等）的大小与清除；下载的节目不在其中
 */
class CleanCacheFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentCleanCacheBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_clean_cache, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "清除缓存"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mBinding.tvClean.setOnClickListener {
            for (dir in cacheDirs()) {
                // Deletes the directories' children but not the directories themselves. listFiles
                // returns null for a missing or unreadable directory, and such a directory is
                // skipped.
                dir.listFiles()?.forEach { FileUtils.deleteFile(it.path) }
            }
            EventBus.getDefault().post(CleanCacheMsg())
            ToastUtils.getInstance().showShortToast("缓存已清除", ToastType.Success)
            showSize()
        }
        showSize()
        return mBinding.root
    }

    /**
     * listOfNotNull drops the external cache when it is unavailable, and drops both directories
     * when there is no activity, which gives an empty list and a size of 0.
     */
    private fun cacheDirs(): List<File> = listOfNotNull(_mActivity?.cacheDir, _mActivity?.externalCacheDir)

    private fun showSize() {
        mBinding.tvCacheSize.text = Formatter.formatFileSize(_mActivity, cacheDirs().sumOf { size(it) })
    }

    /**
     * Recursive byte total: a folder holding a 1000-byte file and a subfolder with 2500 bytes
     * gives 3500. A folder that cannot be listed counts as 0.
     */
    private fun size(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()

    override fun ifShowBottomPlayer() = false
}
