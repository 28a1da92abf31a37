package com.zenlelor.profile.orders.refund
