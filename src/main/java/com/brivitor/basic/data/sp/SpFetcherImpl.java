package com.brivitor.basic.data.sp;

public class SpFetcherImpl implements SpFetcher {
}
