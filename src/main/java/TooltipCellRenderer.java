/*
 * Draws tree rows with the default look and uses each node's text as its tooltip;
 * HelpDialog.setTooltipRenderer installs it on a tree it is given.
 */
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class TooltipCellRenderer extends DefaultTreeCellRenderer {
  public Component getTreeCellRendererComponent
    (
        JTree tree,
        Object value,
        boolean sel,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus)
    {        
      super.getTreeCellRendererComponent(
          tree, value, sel, expanded, leaf, row, hasFocus);
      setToolTipText(value.toString());
      return this;
    }
    }
