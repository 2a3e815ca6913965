package com.ralnozo.core.bean.user;

/**
 * The answer of /Upload/uploadImg. Only its service method names it; no caller reads a field of it yet.
 */
public class UploadImageBean {
}
