/*
 * Supplies the verification pages to a ViewPager, giving each position a new fragment that carries
 * the same FetchVerificationResponse as a Serializable under the key "data". The page count and
 * titles come from the titles list, but the fragment type depends only on position. Index 0 gets a
 * MobileFragment, index 1 a PanFragment and every later index a BankFragment.
 */
package com.app.dream11.Verification;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.dream11.Model.FetchVerificationResponse;

import java.util.ArrayList;

public final class VerificationPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> titles =new ArrayList<String>();
    public Context context =null ;
    FetchVerificationResponse response;

    public VerificationPagerAdapter(ArrayList<String>titles,FragmentManager fm,Context context , FetchVerificationResponse response){
        super(fm);
        this.titles =titles;
        this.context =context;
        this.response=response;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment ;
      // Position 1 is tested before position 0, but each position maps to exactly one fragment
      // type, so the order of the tests does not change the result.
      if(position == 1 ){
            fragment = new PanFragment();
          Bundle bundle = new Bundle();
          bundle.putSerializable("data",response);
          fragment.setArguments(bundle);
        } else if(position == 0 ){
          fragment = new MobileFragment();
          Bundle bundle = new Bundle();
          bundle.putSerializable("data",response);
          fragment.setArguments(bundle);
      }
        else {
            fragment = new BankFragment();
          Bundle bundle = new Bundle();
          bundle.putSerializable("data",response);
          fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final int getCount() {
        // The page count equals the number of titles passed in, which also bounds the positions
        // given to getItem.
        return titles.size();
    }

    @Override
    public final CharSequence getPageTitle(int index) {
      // An index outside the titles list throws IndexOutOfBoundsException.
      return titles.get(index).toString();
    }
}
