package com.qmuiteam.qmui.widget.dialog;

// Stand-in for QMUI's QMUIDialogAction: the listener of a QMUIDialog button.
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
