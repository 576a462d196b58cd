import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the components of a container as rows, taking them in the order they were added as
 * label, field, label, field... Labels keep their preferred width in the first column; fields
 * stretch over the rest of the width. hgap separates the columns, vgap the rows.
 */
public class LabelFieldLayout implements LayoutManager {

	private int hgap;
	private int vgap;

	public LabelFieldLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int n = parent.getComponentCount();
			int fieldWidth = 0;
			int height = 0;

			for (int i = 0; i < n; i += 2) {
				if (i > 0)
					height += vgap;
				height += rowHeight(parent, i);
				if (i + 1 < n)
					fieldWidth = Math.max(fieldWidth, parent.getComponent(i + 1).getPreferredSize().width);
			}
			return new Dimension(in.left + labelWidth(parent) + hgap + fieldWidth + in.right,
					in.top + height + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int n = parent.getComponentCount();
			int fieldX = in.left + labelWidth(parent) + hgap;
			int fieldWidth = Math.max(0, parent.getWidth() - in.right - fieldX);
			int y = in.top;

			for (int i = 0; i < n; i += 2) {
				int h = rowHeight(parent, i);
				Component label = parent.getComponent(i);

				label.setBounds(in.left, y, label.getPreferredSize().width, h);
				if (i + 1 < n)
					parent.getComponent(i + 1).setBounds(fieldX, y, fieldWidth, h);
				y += h + vgap;
			}
		}
	}

	private int labelWidth(Container parent) {
		int w = 0;

		for (int i = 0; i < parent.getComponentCount(); i += 2)
			w = Math.max(w, parent.getComponent(i).getPreferredSize().width);
		return w;
	}

	private int rowHeight(Container parent, int i) {
		int h = parent.getComponent(i).getPreferredSize().height;

		if (i + 1 < parent.getComponentCount())
			h = Math.max(h, parent.getComponent(i + 1).getPreferredSize().height);
		return h;
	}
}
