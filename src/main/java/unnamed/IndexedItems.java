package unnamed;

/**
 * Maps positions to CalendarDay items and items back to positions.
 */
interface IndexedItems {
  /**
   * Returns the total number of items in this IndexedItems object.
   */
  int getCount();

  /**
   * Returns the item at position i.
   */
  CalendarDay get(int i);

  /**
   * Returns the index of the given item.
   */
  int indexOf(CalendarDay key);
}
