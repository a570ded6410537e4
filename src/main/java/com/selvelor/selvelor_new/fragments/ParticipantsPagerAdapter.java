/*
 * Supplies a ViewPager with one directory page per participant type. Each page is a new
 * EventLevelCommonDirectoryFragment whose arguments carry the type's name and count, and the tab
 * title is that same name. The list is kept as passed in, so the page count follows its current
 * size.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvelor.selvelor_new.network.response.ParticipatesTypeListModel;

import java.util.List;

public class ParticipantsPagerAdapter extends FragmentStatePagerAdapter {


    private Context context;
    private List<ParticipatesTypeListModel> participantTypes;

    /**
     * Stores the caller's list itself; a null list gives zero pages.
     */
    public ParticipantsPagerAdapter(Context context, List<ParticipatesTypeListModel> participantTypes, FragmentManager fm) {
        super(fm);
        if (this.participantTypes != null) {
            this.participantTypes.clear();
        }
        this.context = context;
        this.participantTypes = participantTypes;
    }

    @Override
    public int getCount() {
        return participantTypes != null ? participantTypes.size() : 0;
    }

    /**
     * Builds a fresh fragment each time the pager asks for one. For example, a type named
     * "Speakers" with count 12 gives FromFilter="Speakers" and MaxCount=12.
     */
    @Override
    public Fragment getItem(int position) {
        final Bundle args = new Bundle();
        args.putString("FromFilter", participantTypes.get(position).getParticipationName());
        args.putInt("MaxCount", participantTypes.get(position).getCount());
        final Fragment fragment = EventLevelCommonDirectoryFragment.newInstance();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Returns the same name that getItem stores under FromFilter, or an empty title when the list
     * is null.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return participantTypes != null ? participantTypes.get(position).getParticipationName() : "";
    }
}
