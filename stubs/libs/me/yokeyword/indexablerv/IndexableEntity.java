// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entry of the indexed list.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the entry is indexed and sorted by. */
    String getFieldIndexBy();
}
