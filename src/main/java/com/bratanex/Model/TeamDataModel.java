/*
 * One team level: the level number and its total, active and nonactive counts as ints, plus the
 * Member rows. The counts are stored apart from the members list, so they are not derived from it.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class TeamDataModel {
    private int level;
    private int total;
    private int active;
    private int nonactive;
    private ArrayList<Member> members;

    public int getLevel() {
        return level;
    }

    public int getTotal() {
        return total;
    }

    public int getActive() {
        return active;
    }

    public int getNonactive() {
        return nonactive;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }
}
