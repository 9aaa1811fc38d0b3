/*
 * Holds a fixed set of constraints for one view and switches which one is active, starting at
 * index 0 unless another start index is given.
 */
package layout;

public class ViewSwitcher
{
	private LayoutConstraint[] positions;
	private int activeIndex;

	public ViewSwitcher( LayoutConstraint... positions )
	{
		this.positions = positions;
		activeIndex = 0;
	}

	/**
	 * Initialize with an alternate start index
	 */
	public ViewSwitcher( int startIndex, LayoutConstraint... positions )
	{
		this.positions = positions;
		activeIndex = startIndex;
	}

	public LayoutConstraint getActive()
	{
		return positions[activeIndex];
	}

	public LayoutConstraint get( int index )
	{
		if( index >= positions.length )
			throw new IllegalArgumentException();

		return positions[index];
	}

	public void setActive( int index )
	{
		if( index >= positions.length )
			throw new IllegalArgumentException();

		// Choosing the current index returns early, so no relayout happens.
		if( index == activeIndex )
			return;

		// The view comes from the current constraint and is handed the new one; its owner then
		// relayouts. A negative index passes the check and fails on the array access.
		positions[activeIndex].getView().setLayoutConstraint( positions[index] );
		positions[index].revalidate();

		activeIndex = index;
	}
}
