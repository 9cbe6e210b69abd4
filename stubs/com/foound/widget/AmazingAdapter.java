/*
 * Small replacement for the outside AmazingListView library's adapter, which no registry serves: a
 * sectioned adapter whose rows come from getAmazingView, each told through bindSectionHeader
 * whether it starts its section.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

  /** Asks for the rows of the given page; nothing here pages, so it is never called. */
  protected abstract void onNextPageRequested(int page);

  protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

  public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

  /** Sets the pinned header up for the section of the first visible row. */
  public abstract void configurePinnedHeader(View header, int position, int alpha);

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = getAmazingView(position, convertView, parent);
    bindSectionHeader(row, position, getPositionForSection(getSectionForPosition(position)) == position);
    return row;
  }
}
