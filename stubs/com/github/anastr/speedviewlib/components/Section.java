// Stand-in for speedviewlib (com.github.anastr.speedviewlib), which no registry serves: a coloured part of the gauge's arc,
// from startOffset to endOffset (fractions 0..1 of the arc).
package com.github.anastr.speedviewlib.components;

public class Section {
    private float startOffset;
    private float endOffset;
    private int color;

    public Section(float startOffset, float endOffset, int color) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
