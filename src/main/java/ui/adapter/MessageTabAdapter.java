/*
 * Pager adapter over a raw list: the page count is the list size and each page is the element at
 * that position cast to PageItem.
 */
package ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pages.PageItem;

public class MessageTabAdapter extends FragmentPagerAdapter {
  private List items;

  public MessageTabAdapter(FragmentManager fm, List data) {
    super(fm);
    this.items = data;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public PageItem getItem(int position) {
    // An element that is not a PageItem throws ClassCastException here.
    return (PageItem) items.get(position);
  }
}
