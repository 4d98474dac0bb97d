package com.zenlavex.homemate.service;

public class MoonService {
}
