package com.ralnozo.core.bean.search;

/**
 * The detail of an industry (/client/Industry/getIndustryDetail). Only its service method names it; no caller reads a field of it yet.
 */
public class IndustryDetailBean {
}
