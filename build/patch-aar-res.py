"""Patches a copy of an AAR's res dir for Debian's aapt v1, which predates aapt2's resource syntax:
<id name="x"/> shorthand, <macro> (inlined where @macro/x is used), android:lStar (absent from its API-29
framework-res), @id/x before the @+id/x that declares it, a format on a redeclared android: attribute, a fraction as a dimen, and the folders for API 30 and up (their android:
attributes are not in that framework-res)."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r"-v(3\d|[4-9]\d)\b", d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
texts = {f: open(f, encoding="utf-8").read() for f in files}
macros = {}
for t in texts.values():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = value.strip()
for f, t in texts.items():
    n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', t)
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", n)
    n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
    n = re.sub(r'\s*android:lStar="[^"]*"', "", n)
    n = re.sub(r'<attr name="android:lStar"\s*/>', "", n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
    if os.sep + "layout" in f:
        n = n.replace('"@id/', '"@+id/')
    if n != t:
        open(f, "w", encoding="utf-8").write(n)
