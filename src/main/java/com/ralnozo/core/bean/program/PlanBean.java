package com.ralnozo.core.bean.program;

import java.util.List;

/**
 * A play plan or spot plan (/client/User/getPlayPlanDetail; also kept as JSON in PlanInfoDB):
 * its name, time range, how many programs it plays and its spots. select marks the plan being
 * played in a list.
 */
public class PlanBean {

    private String id;

    private String name;

    private Timerange timerange;

    private int program_count;

    private List<SpotsItem> spots_list;

    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timerange getTimerange() {
        return timerange;
    }

    public void setTimerange(Timerange timerange) {
        this.timerange = timerange;
    }

    public int getProgram_count() {
        return program_count;
    }

    public void setProgram_count(int program_count) {
        this.program_count = program_count;
    }

    public List<SpotsItem> getSpots_list() {
        return spots_list;
    }

    public void setSpots_list(List<SpotsItem> spots_list) {
        this.spots_list = spots_list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The daily time range of the plan, "HH:mm" texts.
     */
    public static class Timerange {

        private String begin;

        private String end;

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
