package com.valrivel.common.network.download;

/**
 * Progress of a streamed download, posted on the RxBus as the body is read: total length, bytes
 * read so far and the key of the request.
 */
public class DownLoadStateBean {
    public long total;
    public long bytesLoaded;
    public String tag;

    public DownLoadStateBean(long total, long bytesLoaded, String tag) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
        this.tag = tag;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
