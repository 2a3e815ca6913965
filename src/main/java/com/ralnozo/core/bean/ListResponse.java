package com.ralnozo.core.bean;

import java.util.ArrayList;

/**
 * The envelope of a list answer: {"ok":1,"data":[...]}; RetrofitCompose.newListApiV2 hands on data.
 */
public class ListResponse<T> extends ApiResponse<ArrayList<T>> {
}
