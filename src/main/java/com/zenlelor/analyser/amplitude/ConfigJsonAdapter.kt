package com.zenlelor.analyser.amplitude

// ConfigJsonAdapter is produced by Moshi codegen from @JsonClass(generateAdapter = true) on Config.
