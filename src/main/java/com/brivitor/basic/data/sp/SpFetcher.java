package com.brivitor.basic.data.sp;

public interface SpFetcher {
}
