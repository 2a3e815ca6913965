package test.lava.listener

/**
 * Callbacks of the VS actions (HandleActionUtil); each does nothing unless overridden.
 */
interface VsListener {

    interface OnClickListener {
        /**
         * A program of the item started playing.
         */
        fun onPlay(programId: String) {
        }
    }
}
