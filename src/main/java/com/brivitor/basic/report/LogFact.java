package com.brivitor.basic.report;

public class LogFact {
}
