package com.ralnozo.core.listener;

import com.ralnozo.core.bean.db.SongBelongedDB;

/**
 * Told about a song download of the download engine: its progress in percent, and its end.
 */
public interface MusicTaskListener {

    void progress(int progress, SongBelongedDB info);

    void completed(SongBelongedDB info);
}
