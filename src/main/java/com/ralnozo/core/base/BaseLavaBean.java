package com.ralnozo.core.base;

import java.io.Serializable;

/**
 * Common base of the core's plain data beans (Music, DevStatus). It holds no state.
 */
public class BaseLavaBean implements Serializable {
}
