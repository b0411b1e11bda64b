#!/usr/bin/env python3
"""Rewrites a library's res/values files into the forms Debian's aapt (v1) reads: <id> tags become
<item type="id">, @id/ references become @+id/, <macro> values are put in place of their @macro/ references, folders for API levels above 29 (the framework aapt links against) are left out, framework attrs
that API 29 lacks are dropped and the others lose the format that aapt refuses to redefine."""
import glob
import os
import re
import shutil
import sys

res = sys.argv[1]
framework_attrs = set(open(sys.argv[2]).read().split())
for folder in glob.glob(os.path.join(res, '*')):
    v = re.search(r'-v(\d+)', folder)
    if v and int(v.group(1)) > 29:  # newer than the framework-res.apk that aapt links against
        shutil.rmtree(folder)
files = glob.glob(os.path.join(res, '*', '*.xml'))
macros = {}
for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'"@id/', '"@+id/', new)
    new = re.sub(r'\s*<attr name="android:(\w+)"[^>]*/>',
                 lambda m: m.group(0) if m.group(1) in framework_attrs else '', new)
    new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                 lambda m: m.group(0) if m.group(1) in framework_attrs else '', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
