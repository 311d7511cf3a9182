package ui.adapter;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.w_2;

import java.util.List;

import pages.PageItem;

public class MessageTabAdapter extends b0_2 {
  private List items;

  public MessageTabAdapter(w_2 fm, List data) {
    super(fm);
    this.items = data;
  }

  /**
   * Page count is the size of the backing list.
   */
  @Override
  public int c() {
    return items.size();
  }

  @Override
  public PageItem p(int position) {
    // Every list element must be a PageItem, or this cast throws ClassCastException.
    return (PageItem) items.get(position);
  }
}
