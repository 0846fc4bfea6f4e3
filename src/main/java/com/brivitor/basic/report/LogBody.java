package com.brivitor.basic.report;

public class LogBody {
}
