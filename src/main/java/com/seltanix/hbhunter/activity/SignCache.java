package com.seltanix.hbhunter.activity;

/**
 * Type of AppSignActivity's static signCache field, which the screen declares but never uses.
 */
class SignCache {
}
