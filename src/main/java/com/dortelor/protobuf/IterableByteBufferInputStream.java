/*
 * Presents a sequence of ByteBuffers as one InputStream, reading each buffer from its position up
 * to its limit. Reads track their own position, so the buffers' positions are left as they were.
 * Heap buffers are read through their backing array plus array offset, direct buffers through
 * UnsafeUtil at their memory address. The constructor counts the buffers once, and end of stream
 * is reached when the buffer index equals that count.
 */
package com.dortelor.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

class IterableByteBufferInputStream extends InputStream {
    /**
     * Fixed at construction; currentBufferIndex reaching this value means end of stream.
     */
    private int bufferCount;
    private Iterator<ByteBuffer> iterator;
    private ByteBuffer currentBuffer;
    private int currentBufferIndex;
    /**
     * Absolute index into currentBuffer, kept apart from the buffer's own position.
     */
    private int currentBufferPosition;
    private boolean hasArrayBuffer;
    private byte[] currentArrayBuffer;
    private int currentArrayBufferOffset;
    /**
     * Meaningful only while hasArrayBuffer is false.
     */
    private long currentAddress;

    IterableByteBufferInputStream(Iterable<ByteBuffer> byteBuffers) {
        this.iterator = byteBuffers.iterator();
        this.bufferCount = 0;

        for (ByteBuffer buffer : byteBuffers) {
            ++this.bufferCount;
        }

        // Starts at -1 so the first advanceBuffer lands on 0.
        this.currentBufferIndex = -1;
        // With no buffers the index becomes 0, equal to bufferCount 0, so every read returns -1;
        // the empty buffer keeps currentBuffer non-null.
        if (!this.advanceBuffer()) {
            this.currentBuffer = Internal.EMPTY_BYTE_BUFFER;
            this.currentBufferIndex = 0;
            this.currentBufferPosition = 0;
            this.currentAddress = 0L;
        }

    }

    private boolean advanceBuffer() {
        // The index rises even when no buffer remains, which is how the index comes to equal
        // bufferCount; with two buffers it goes -1, 0, 1, 2.
        ++this.currentBufferIndex;
        if (!this.iterator.hasNext()) {
            return false;
        } else {
            this.currentBuffer = this.iterator.next();
            this.currentBufferPosition = this.currentBuffer.position();
            if (this.currentBuffer.hasArray()) {
                this.hasArrayBuffer = true;
                this.currentArrayBuffer = this.currentBuffer.array();
                this.currentArrayBufferOffset = this.currentBuffer.arrayOffset();
            } else {
                this.hasArrayBuffer = false;
                this.currentAddress = UnsafeUtil.addressOffset(this.currentBuffer);
                this.currentArrayBuffer = null;
            }

            return true;
        }
    }

    private void advancePosition(int i) {
        this.currentBufferPosition += i;
        // Moving to the next buffer only when the limit is reached exactly keeps the position
        // inside the current buffer between reads.
        if (this.currentBufferPosition == this.currentBuffer.limit()) {
            this.advanceBuffer();
        }

    }

    @Override
    public int read() throws IOException {
        if (this.currentBufferIndex == this.bufferCount) {
            return -1;
        } else if (this.hasArrayBuffer) {
            // Masking with 255 maps a signed byte to 0..255, so -1 can only mean end of stream.
            int result = this.currentArrayBuffer[this.currentBufferPosition + this.currentArrayBufferOffset] & 255;
            this.advancePosition(1);
            return result;
        } else {
            int result = UnsafeUtil.getByte((long)this.currentBufferPosition + this.currentAddress) & 255;
            this.advancePosition(1);
            return result;
        }
    }

    @Override
    public int read(byte[] output, int offset, int length) throws IOException {
        if (this.currentBufferIndex == this.bufferCount) {
            return -1;
        } else {
            // Reads never span buffers: with 3 bytes left and length 10, only 3 are copied and 3
            // is returned.
            int currentRemaining = this.currentBuffer.limit() - this.currentBufferPosition;
            if (length > currentRemaining) {
                length = currentRemaining;
            }

            if (this.hasArrayBuffer) {
                System.arraycopy(this.currentArrayBuffer, this.currentBufferPosition + this.currentArrayBufferOffset, output, offset, length);
                this.advancePosition(length);
            } else {
                // Moves the buffer's position for a relative get and then restores it, so the
                // caller's position is unchanged.
                int currentPos = this.currentBuffer.position();
                ((Buffer)this.currentBuffer).position(this.currentBufferPosition);
                this.currentBuffer.get(output, offset, length);
                ((Buffer)this.currentBuffer).position(currentPos);
                this.advancePosition(length);
            }

            return length;
        }
    }
}
